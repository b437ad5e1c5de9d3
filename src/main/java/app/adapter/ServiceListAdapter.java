/*
 * Lists UserAccount entries as cards, and a tap runs the entry through two switches in order. The
 * first switch gates access by the getBio string, checked against the static
 * AppState.customerProfile. A failed check shows a sheet or a message and stops. The second switch
 * acts on the getAge code: it opens BrowserActivity with a chrome flag, copies text, launches an
 * intent built from the profile, or shows an error. The context has to be a BaseActivity, because
 * the sheets and transitions cast it.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.databinding.CardItemBinding3;
import app.dialog.ServiceDetailSheet;
import app.dialog.UpgradeRequiredSheet;
import app.dialog.UserAccountSheet;
import app.dialog2.MessageHelper;
import app.res.AnimRes;
import app.res.ResourceIdBlockTwo;
import app.state.AppState;

import com.star.talashakhar.khalafikhodro.activity.BrowserActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.ImageLoader;
import com.star.talashakhar.khalafikhodro.model.UserAccount;

import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List items;
    public ActivityHelper settings;
    /**
     * Read once from isLightTheme in the constructor. It decides which of phone and address is
     * tried first for each card's image, and a later change needs a new adapter.
     */
    public boolean useLocalDates;
    public MessageHelper messenger;

    public static class ServiceViewHolder extends RecyclerView.ViewHolder {
        public CardItemBinding3 binding;

        public ServiceViewHolder(CardItemBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public ServiceListAdapter(Context context, List data) {
        this.context = context;
        this.items = data;

        settings = new ActivityHelper(context);
        messenger = new MessageHelper(context);
        useLocalDates = settings.isLightTheme();
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ServiceViewHolder v = new ServiceViewHolder(CardItemBinding3.inflate(LayoutInflater.from(this.context), parent, false));
        return v;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindItem((ServiceViewHolder) holder, position);
    }

    /**
     * Access rules: "free" always passes; "plan" needs isPremium; "vip" needs level exactly 2;
     * "plan_or_vip" needs either one. Any other bio shows the invalid-access message. Each failed
     * case returns before the action switch is reached.
     */
    public final void handleClick(UserAccount post, View v) {
        // Access check first; returns early when the user's level does not allow the item
        switch (post.getBio()) {
            case "free":
                break;
            case "plan":
                if (!AppState.customerProfile.isPremium()) {
                    new ServiceDetailSheet().show(((BaseActivity) context).getSupportFragmentManager(), "");
                    return;
                }
                break;
            case "vip":
                // Only level 2 passes, so level 1 and level 3 both get the upgrade sheet.
                if (AppState.customerProfile.getLevel() != 2) {
                    new UpgradeRequiredSheet(context).show(((BaseActivity) context).getSupportFragmentManager(), "");
                    return;
                }
                break;
            case "plan_or_vip":
                // Fails only when both tests fail. A level 1 premium user passes, and a level 2
                // non-premium user passes too.
                if (AppState.customerProfile.getLevel() != 2 && !AppState.customerProfile.isPremium()) {
                    new UserAccountSheet().show(((BaseActivity) context).getSupportFragmentManager(), "");
                    return;
                }
                break;
            default:
                messenger.showMessage(context.getString(ResourceIdBlockTwo.invalidAccessMessage));
                return;
        }

        // Codes 1 and 6 open the browser screen with chrome false and true. Code 2 copies the
        // nickname, and code 3 launches the profile's intent. Codes 7 and 8 check level or premium
        // again and then open chrome true or false. Any other code, 4 and 5 included, shows the
        // invalid-action message.
        switch (post.getAge()) {
            case 1:
                Intent i1 = new Intent(context, BrowserActivity.class);
                // The same three extras are used by codes 1, 6, 7 and 8: the name as title, the
                // nickname as url, and the chrome flag.
                i1.putExtra("title", post.getName());
                i1.putExtra("url", post.getNickname());
                i1.putExtra("chrome", false);
                context.startActivity(i1);
                ((Activity) context).overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
                break;
            case 2:
                settings.copyText(post.getNickname());
                break;
            case 3:
                // A null profile shows the missing-link message. If getIntentForNotification returns null
                // for a non-null profile, nothing happens.
                if (post.getProfile() != null) {
                    Intent intent = settings.getIntentForNotification(post.getProfile());
                    if (intent != null) {
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
                    }
                } else {
                    messenger.showMessage(context.getString(ResourceIdBlockTwo.missingLinkMessage));
                }
                break;
            case 6:
                Intent i7 = new Intent(context, BrowserActivity.class);
                i7.putExtra("title", post.getName());
                i7.putExtra("url", post.getNickname());
                i7.putExtra("chrome", true);
                context.startActivity(i7);
                ((Activity) context).overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
                break;
            case 7:
                // This check runs after the bio gate, so a "free" entry with code 7 still needs
                // level 2 or premium.
                if (AppState.customerProfile.getLevel() != 2 && !AppState.customerProfile.isPremium()) {
                    new UpgradeRequiredSheet(context).show(((BaseActivity) context).getSupportFragmentManager(), "");
                } else {
                    Intent i11 = new Intent(context, BrowserActivity.class);
                    i11.putExtra("title", post.getName());
                    i11.putExtra("url", post.getNickname());
                    i11.putExtra("chrome", true);
                    context.startActivity(i11);
                    ((Activity) context).overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
                }
                break;
            case 8:
                // Code 8 uses the same condition as code 7 and differs only in sending chrome as
                // false.
                if (AppState.customerProfile.getLevel() != 2 && !AppState.customerProfile.isPremium()) {
                    new UpgradeRequiredSheet(context).show(((BaseActivity) context).getSupportFragmentManager(), "");
                } else {
                    Intent i21 = new Intent(context, BrowserActivity.class);
                    i21.putExtra("title", post.getName());
                    i21.putExtra("url", post.getNickname());
                    i21.putExtra("chrome", false);
                    context.startActivity(i21);
                    ((Activity) context).overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
                }
                break;
            default:
                messenger.showMessage(context.getString(ResourceIdBlockTwo.invalidActionMessage));
                break;
        }
    }

    public void bindItem(final ServiceViewHolder holder, final int pos) {
        final UserAccount post = (UserAccount) items.get(pos);

        // orDash is applied to the name before it is shown.
        holder.binding.subtitle.setText(settings.orDash(post.getName()));
        holder.binding.subtitle.setSelected(true);

        // The avatar URL string is shown as the title text. A blank one hides the view but keeps
        // its space, so rows stay aligned.
        if (!settings.cleanString(post.getAvatarUrl()).equals("")) {
            holder.binding.title.setText(post.getAvatarUrl());
            holder.binding.title.setVisibility(View.VISIBLE);
        } else {
            holder.binding.title.setVisibility(View.INVISIBLE);
        }
        // The same two fields are passed in opposite order, depending on the flag set in the
        // constructor.
        if (useLocalDates) {
            ImageLoader.loadImageNoPlaceholder(settings.firstNonEmpty(post.getPhone(), post.getAddress()), holder.binding.image);
        } else {
            ImageLoader.loadImageNoPlaceholder(settings.firstNonEmpty(post.getAddress(), post.getPhone()), holder.binding.image);
        }

        // The lambda captures this bind's entry, so a recycled card always acts on the entry it
        // currently shows.
        holder.binding.content.setOnClickListener(v -> handleClick(post, v));
    }
}
