/*
 * Computes short app hashes from the package name and each signing certificate. getAppHashes reads
 * the signatures from PackageManager, passes each one, as a character string, to hash, and
 * collects every non-null result. Failures are logged and lead to fewer hashes rather than an
 * exception, so a missing package gives an empty list.
 */
package security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's hashes as the SMS Retriever API computes them: SHA-256 of "package signature",
 * first 9 bytes, Base64 without padding, first 11 characters; one hash per signing certificate.
 */
public class ApkSignatureValidator {

    private static final String TAG = "ApkSignatureValidator";
    /**
     * 9 bytes are exactly 12 Base64 characters, so no padding arises, and cutting to 11 drops the
     * last character.
     */
    private static final int HASH_BYTES = 9;
    private static final int HASH_CHARS = 11;

    private final Context context;

    public ApkSignatureValidator(Context context) {
        this.context = context;
    }

    public List<String> getAppHashes() {
        List<String> hashes = new ArrayList<>();
        try {
            String packageName = context.getPackageName();
            // If the package is not found, control goes to the catch and the list returned is
            // empty.
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null) {
                for (Signature signature : signatures) {
                    // toCharsString gives the certificate as hex text, which is joined to the
                    // package name with one space before hashing.
                    String hash = hash(packageName, signature.toCharsString());
                    if (hash != null) {
                        hashes.add(hash);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Package not found", e);
        }
        // Reached after an error too, so callers always get a list, never null.
        return hashes;
    }

    private static String hash(String packageName, String signature) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // UTF-8 is fixed so the digest does not depend on the device's default charset.
            digest.update((packageName + " " + signature).getBytes(StandardCharsets.UTF_8));
            byte[] bytes = Arrays.copyOfRange(digest.digest(), 0, HASH_BYTES);
            String base64 = Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP);
            return base64.substring(0, HASH_CHARS);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "SHA-256 not available", e);
            // A null result makes getAppHashes skip this signature rather than fail.
            return null;
        }
    }
}
