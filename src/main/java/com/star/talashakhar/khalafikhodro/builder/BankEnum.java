package com.star.talashakhar.khalafikhodro.builder;

import android.content.Context;

/**
 * Iranian banks with the 6-digit card prefixes (BIN) of their cards and the 3-digit bank code of
 * their IBANs (IRkk BBB ..., where BBB follows the two check digits). UNKNOWN stands for a number
 * no bank matches.
 */
public enum BankEnum {
    MARKAZI("بانک مرکزی", new String[]{"636795"}, "010"),
    SANAT_MADAN("بانک صنعت و معدن", new String[]{"627961"}, "011"),
    MELLAT("بانک ملت", new String[]{"610433", "991975"}, "012"),
    REFAH("بانک رفاه کارگران", new String[]{"589463"}, "013"),
    MASKAN("بانک مسکن", new String[]{"628023"}, "014"),
    SEPAH("بانک سپه", new String[]{"589210"}, "015"),
    KESHAVARZI("بانک کشاورزی", new String[]{"603770", "639217"}, "016"),
    MELLI("بانک ملی", new String[]{"603799"}, "017"),
    TEJARAT("بانک تجارت", new String[]{"627353", "585983"}, "018"),
    SADERAT("بانک صادرات", new String[]{"603769"}, "019"),
    TOSEE_SADERAT("بانک توسعه صادرات", new String[]{"627648", "207177"}, "020"),
    POST("پست بانک", new String[]{"627760"}, "021"),
    TOSEE_TAAVON("بانک توسعه تعاون", new String[]{"502908"}, "022"),
    GHAVAMIN("بانک قوامین", new String[]{"639599"}, "052"),
    KARAFARIN("بانک کارآفرین", new String[]{"627488", "502910"}, "053"),
    PARSIAN("بانک پارسیان", new String[]{"622106", "639194", "627884"}, "054"),
    EGHTESAD_NOVIN("بانک اقتصاد نوین", new String[]{"627412"}, "055"),
    SAMAN("بانک سامان", new String[]{"621986"}, "056"),
    PASARGAD("بانک پاسارگاد", new String[]{"502229", "639347"}, "057"),
    SARMAYEH("بانک سرمایه", new String[]{"639607"}, "058"),
    SINA("بانک سینا", new String[]{"639346"}, "059"),
    MEHR_IRAN("بانک مهر ایران", new String[]{"606373"}, "060"),
    SHAHR("بانک شهر", new String[]{"502806", "504706"}, "061"),
    AYANDEH("بانک آینده", new String[]{"636214"}, "062"),
    ANSAR("بانک انصار", new String[]{"627381"}, "063"),
    GARDESHGARI("بانک گردشگری", new String[]{"505416"}, "064"),
    HEKMAT("بانک حکمت ایرانیان", new String[]{"636949"}, "065"),
    DAY("بانک دی", new String[]{"502938"}, "066"),
    IRAN_ZAMIN("بانک ایران زمین", new String[]{"505785"}, "069"),
    RESALAT("بانک رسالت", new String[]{"504172"}, "070"),
    KOSAR("موسسه اعتباری کوثر", new String[]{"505801"}, "073"),
    MELAL("موسسه اعتباری ملل", new String[]{"606256"}, "075"),
    KHAVARMIANEH("بانک خاورمیانه", new String[]{"585947"}, "078"),
    MEHR_EGHTESAD("بانک مهر اقتصاد", new String[]{"639370"}, "079"),
    NOOR("موسسه اعتباری نور", new String[]{"507677"}, "080"),
    IRAN_VENEZUELA("بانک ایران و ونزوئلا", new String[]{"581874"}, "095"),
    UNKNOWN("نا مشخص", new String[0], "");

    private final String bankName;
    private final String[] cardPrefixes;
    private final String shebaCode;

    BankEnum(String bankName, String[] cardPrefixes, String shebaCode) {
        this.bankName = bankName;
        this.cardPrefixes = cardPrefixes;
        this.shebaCode = shebaCode;
    }

    /**
     * Bank of a card number by its first six digits; UNKNOWN for fewer digits or no match.
     */
    public static BankEnum getBankEnumByCardNumber(String cardNumber) {
        if (cardNumber == null) {
            return UNKNOWN;
        }
        String digits = cardNumber.replaceAll("[^0-9]", "");
        if (digits.length() < 6) {
            return UNKNOWN;
        }
        String prefix = digits.substring(0, 6);
        for (BankEnum bank : values()) {
            for (String cardPrefix : bank.cardPrefixes) {
                if (cardPrefix.equals(prefix)) {
                    return bank;
                }
            }
        }
        return UNKNOWN;
    }

    /**
     * Bank of an IBAN given with its "IR" prefix, by the three digits after the check digits;
     * UNKNOWN for a shorter text or no match.
     */
    public static BankEnum getBankEnumByShebaNumber(String shebaNumber) {
        if (shebaNumber == null) {
            return UNKNOWN;
        }
        String sheba = shebaNumber.replace(" ", "").toUpperCase();
        if (!sheba.startsWith("IR") || sheba.length() < 7) {
            return UNKNOWN;
        }
        String code = sheba.substring(4, 7);
        for (BankEnum bank : values()) {
            if (bank.shebaCode.equals(code)) {
                return bank;
            }
        }
        return UNKNOWN;
    }

    /**
     * Name shown for the bank; a null bank reads as UNKNOWN.
     */
    public static String getBankNameByBankEnum(Context context, BankEnum bankEnum) {
        return (bankEnum == null ? UNKNOWN : bankEnum).bankName;
    }
}
