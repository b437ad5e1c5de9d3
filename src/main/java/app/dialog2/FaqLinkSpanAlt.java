/*
 * Span with the same click behaviour as FaqLinkSpan: it opens FaqActivity from the factory's
 * context with the enter and exit animations. onNameDialogShow uses it in its non-company branch.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.star.talashakhar.khalafikhodro.activity.FaqActivity;

import res.R;

// FAQ link shown in the profile edit dialog for other profiles
public class FaqLinkSpanAlt extends ClickableSpan {
    public FaqLinkSpanAlt(DialogFactory factory) {
        owner = factory;
    }

    private final DialogFactory owner;

    @Override
    public void onClick(View v) {
        // As in FaqLinkSpan, the next line's cast needs the factory's context to be an Activity.
        DialogFactory.getContext(owner).startActivity(new Intent(DialogFactory.getContext(owner), FaqActivity.class));
        ((Activity) DialogFactory.getContext(owner)).overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
    }
}
