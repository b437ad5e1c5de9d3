/*
 * Shows Credentials as option rows whose layout depends on mode and whose tap action depends on
 * type. Mode "dlm" inflates a detail layout with a scrolling subtitle, and "dlc" inflates a plain
 * one. The holder looks up the subtitle only in "dlm" mode, and bindItem fills it under the same
 * check. A tap dismisses any sheet given to setSheet, then either opens the image picker, forwards
 * the item's email to the main screen's account menu, or saves that email as the app theme and
 * restarts the activity.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIdBlockOne;
import app.res.ResourceIds;

import com.star.talashakhar.khalafikhodro.activity.EditProfileActivity;
import com.star.talashakhar.khalafikhodro.activity.MainActivity;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.builder.PreferenceStore;
import com.star.talashakhar.khalafikhodro.model.Credentials;

import java.util.List;

public class ProfileOptionAdapter extends RecyclerView.Adapter<ProfileOptionAdapter.ProfileOptionHolder> {

	private Context context;
	/**
	 * This selects the tap action. Values outside the four handled codes make a tap do nothing
	 * beyond closing the sheet.
	 */
	private String type;
	/**
	 * This picks the row layout and whether the subtitle view is looked up and filled.
	 */
	private String mode;
	private List items;
	private ActivityHelper formatter;
	private PreferenceStore store;
	private com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet;

	public ProfileOptionAdapter(Context context, String type, String mode, List items) {
		this.context = context;
		this.type = type;
		this.mode = mode;
		this.items = items;
		this.formatter = new ActivityHelper(context);
		this.store = new PreferenceStore(context);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * The click listener reads this field at tap time, so it can be set after construction, and
	 * the sheet set last is the one dismissed.
	 */
	public void setSheet(com.google.android.material.bottomsheet.BottomSheetDialogFragment sheet) {
		this.sheet = sheet;
	}

	@Override
	public ProfileOptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (mode) {
			case "dlm":
				return new ProfileOptionHolder(LayoutInflater.from(context).inflate(ResourceIdBlockOne.item_option_detail, parent, false));
			case "dlc":
				return new ProfileOptionHolder(LayoutInflater.from(context).inflate(ResourceIdBlockOne.item_option, parent, false));
			default:
				return null;
		}
	}

	@Override
	public void onBindViewHolder(ProfileOptionHolder holder, int position) {
		holder.bindItem(position);
	}

	class ProfileOptionHolder extends RecyclerView.ViewHolder {

		TextView title;
		TextView subtitle;
		ImageView icon;
		ConstraintLayout container;

		ProfileOptionHolder(View itemView) {
			super(itemView);
			if (mode.equals("dlm")) {
				// The subtitle view is only looked up in "dlm" mode, and bindItem touches it only
				// under the same check.
				subtitle = itemView.findViewById(ResourceIds.subtitle_text);
			}
			icon = itemView.findViewById(ResourceIds.icon_image);
			title = itemView.findViewById(ResourceIds.title_text);
			container = itemView.findViewById(ResourceIds.container_layout);
		}

		void bindItem(final int position) {

			final Credentials item = (Credentials) items.get(position);

			title.setText(formatter.toPersian(item.getName()));

			if (mode.equals("dlm")) {

				subtitle.setText(formatter.toPersian(item.getToken()));
				// Selecting the TextView is what lets a marquee-ellipsized subtitle start
				// scrolling.
				subtitle.setSelected(true);

			}

			// The value from getAge is used directly as a drawable resource id.
			icon.setImageResource(item.getAge());

			container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// The sheet is optional. dismiss() is called on it only when setSheet supplied one,
					// and the option is handled either way.
					if (sheet != null) {
						sheet.dismiss();
					}

					switch (type) {

						case "tlpsup":
						case "tlpupg":
						case "tlppe":

							// For these three types, an EditProfileActivity host opens its image
							// picker. Any other host sends the item's email to MainActivity's
							// static account menu fragment.
							if (context instanceof EditProfileActivity) {
								((EditProfileActivity) context).showImagePicker();
							}
							else {
								MainActivity.instance.accountMenuFragment.onOptionSelected(item.getEmail());
							}

							break;

						case "tlpst":

							// The theme value is saved first and the activity restarted after, so
							// the restart happens only once the new value is stored.
							store.setAppTheme(item.getEmail());
							formatter.restartActivity();

							break;

					}

				}
			});
		}
	}
}
