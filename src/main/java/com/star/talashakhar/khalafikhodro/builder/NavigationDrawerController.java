/*
 * Builds the side drawer: a header with the current customer's name, phone or email, balance and
 * avatar, above seven icon-and-label rows. The constructor creates the helpers and the QR dialog
 * first, then finds the header views, attaches header and adapter, fills the header and wires the
 * two header buttons. refreshHeader needs the helpers and views to exist before it runs. A row
 * click goes to DrawerItemClickListener.selectItem, which starts an activity, shows a bottom sheet
 * or calls MainActivity, then closes the drawers. The Context is cast to FragmentActivity and
 * MainActivity, so it must be such an activity.
 */
package com.star.talashakhar.khalafikhodro.builder;

import app.dialog.AmountSheet;
import app.dialog.ChoiceSheet;
import app.dialog.ResultOptionsSheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import app.dialog2.DialogFactory;
import app.dialog2.MessageHelper;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.star.talashakhar.khalafikhodro.activity.AboutActivity;
import com.star.talashakhar.khalafikhodro.activity.FaqActivity;
import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.activity.TermActivity;
import com.star.talashakhar.khalafikhodro.model.CustomerProfile;

import app.res.ArrayRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;
import app.res.ResourceIds;

import app.adapter.IconLabelAdapter;

import app.state.AppState;

public class NavigationDrawerController {

    public Context context;
    public DrawerLayout drawerLayout;
    public ActivityHelper settings;
    public DialogFactory dialogFactory;
    public MessageHelper toaster;


    /**
     * QR dialog built once by setUseCases; onInfoClick shows it, or a message instead when
     * createQrDialog gave null.
     */
    public Dialog dialog;
    public PriceFormatWatcher priceFormatter;

    public TextView nameText, phoneText, balanceText;
    public CircularImageView avatarImage;
    public ImageButton infoButton, moreButton;

    public NavigationDrawerController(final Context context, ListView listView, ViewGroup menuHeader, DrawerLayout drawerLayout) {
        this.context = context;
        this.drawerLayout = drawerLayout;
        setUseCases(context);
        setViews(menuHeader);

        // The header becomes row 0 and is not selectable, so adapter rows start at position 1.
        // That offset is why selectItem's cases run from 1 to 7. It is added before setAdapter,
        // which older platform versions of ListView require.
        listView.addHeaderView(menuHeader, null, false);

        // Seven icons, matching the seven positions 1 to 7 that selectItem handles once the header
        // takes position 0.
        int[] icons3 = new int[]{
                DrawableRes.ic_sheet_rule,
                DrawableRes.ic_info,
                DrawableRes.ic_result,
                DrawableRes.ic_logout,
                DrawableRes.ic_sheet_appearance,
                DrawableRes.ic_help,
                DrawableRes.ic_throphy
        };

        String[] items = context.getResources().getStringArray(ArrayRes.drawer_items);

        listView.setAdapter(new IconLabelAdapter(context, icons3, items));
        listView.setOnItemClickListener(new DrawerItemClickListener());

        // Runs after setUseCases and setViews because it uses settings, priceFormatter and the
        // header TextViews.
        refreshHeader();


        infoButton.setOnClickListener(v -> onInfoClick(context, v));

        moreButton.setOnClickListener(v -> onMoreClick(context, v));
    }

    public class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            selectItem(position);
        }

        /**
         * Position 0 and any position above 7 fall through the switch and only close the drawers.
         * Cases 2 and 4 show bottom sheets through the activity's support FragmentManager under
         * the same tag. Case 7 casts to MainActivity, so the context must be that activity when
         * that row is tapped.
         */
        public final void selectItem(int position) {
            switch (position) {
                case 1:
                    context.startActivity(new Intent(context, AboutActivity.class));
                    break;
                case 2:
                    ResultOptionsSheet resultModal = ResultOptionsSheet.newInstance();
                    resultModal.initDependencies(context);
                    resultModal.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
                    break;
                case 3:
                    settings.openMarket();
                    break;
                case 4:
                    ChoiceSheet choiceModal = ChoiceSheet.newInstance();
                    choiceModal.attach(context);
                    choiceModal.show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
                    break;
                case 5:
                    context.startActivity(new Intent(context, FaqActivity.class));
                    break;

                case 6:
                    context.startActivity(new Intent(context, TermActivity.class));
                    break;

                case 7:
                    ((MainActivity) context).showPromptDialog();
                    break;
            }
            // Runs after every case, including positions the switch does not handle.
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Only opens the drawer at the start edge and never closes it, so a second call leaves it
     * open.
     */
    public void toggle() {
        drawerLayout.openDrawer(Gravity.START);
    }


    /**
     * dialogFactory must exist before createQrDialog is called on it; the other helpers only need
     * the context.
     */
    private void setUseCases(Context context) {
        settings = new ActivityHelper(context);
        dialogFactory = new DialogFactory(context);
        toaster = new MessageHelper(context);
        priceFormatter = new PriceFormatWatcher(context);
        dialog = dialogFactory.createQrDialog();
    }

    /**
     * Each lookup searches only the passed header. An id missing from that layout leaves its field
     * null, and the later setText or setOnClickListener call on it would throw.
     */
    private void setViews(ViewGroup menuHeader) {
        nameText = menuHeader.findViewById(ResourceIds.txt_name);
        phoneText = menuHeader.findViewById(ResourceIds.txt_phone);
        avatarImage = menuHeader.findViewById(ResourceIds.img_avatar);
        balanceText = menuHeader.findViewById(ResourceIds.txt_balance);
        infoButton = menuHeader.findViewById(ResourceIds.btn_info);
        moreButton = menuHeader.findViewById(ResourceIds.btn_more);
    }


    public final void onInfoClick(Context context, View view) {
        if (dialog == null) {
            toaster.showMessage(context.getString(ResourceIdBlockTwo.p__app_didnt_get_the_invitation_code_));
        } else {
            dialog.show();
        }
    }

    /**
     * Closes the drawers, then shows an AmountSheet through the activity's support
     * FragmentManager, so the context must be a FragmentActivity.
     */
    public final void onMoreClick(Context context, View view) {
        drawerLayout.closeDrawers();
        new AmountSheet(context, true).show(((FragmentActivity) context).getSupportFragmentManager(), "Fragment_Bottom_Dialog");
    }

    /**
     * Reads AppState.customerProfile again on every call, so it can be called again after the profile
     * changes. The customer and its login type must be non-null. A name that cleanString turns into
     * an empty string shows the default user name.
     */
    public void refreshHeader() {
        CustomerProfile customer = AppState.customerProfile;
        if (settings.cleanString(customer.getName()).equals("")) {
            nameText.setText(context.getString(ResourceIdBlockTwo.default_user_name));
        } else {
            nameText.setText(customer.getName());
        }
        // Only the exact text "mobile" shows the mobile number; every other login type shows the
        // email.
        if (customer.getLoginType().equals("mobile")) {
            phoneText.setText(customer.getMobile());
        } else {
            phoneText.setText(customer.getEmail());
        }

        // The balance is read again from AppState rather than from the local customer.
        // formatNumber groups digits by threes, so 1234567 shows as 1,234,567, followed by a space
        // and the __order_item_price string.
        balanceText.setText(priceFormatter.formatNumber(AppState.customerProfile.getBalance()) + " " + context.getString(ResourceIdBlockTwo.__order_item_price));
        // The bouquet drawable is handed to ImageLoader together with the avatar value and the
        // target view.
        ImageLoader.loadImageWithResource(customer.getAvatar(), avatarImage, DrawableRes.bouquet);
    }
}
