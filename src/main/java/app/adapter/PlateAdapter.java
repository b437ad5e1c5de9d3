/*
 * Renders plate history entries as rows, choosing the layout from each entry's category and
 * vehicle type. For category place, a car shows the content layout and lets
 * ActivityHelper.bindCarPlate style the card, while a motor shows the footer layout on a fixed
 * card colour. Category plate hides the card and shows only a summary line. Summary lines are
 * built as HTML, with the plate and place wrapped in a font tag coloured from the theme text
 * colour, then parsed with Html.fromHtml.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardDetailBinding;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.ResourceIdBlockTwo;
import androidx.core.content.ContextCompat;
import com.star.talashakhar.khalafikhodro.builder.ActivityHelper;
import com.star.talashakhar.khalafikhodro.model.VehiclePlate;

import java.util.List;

public class PlateAdapter extends RecyclerView.Adapter {
    public Context context;
    public List items;
    public ActivityHelper formatter;


    public static class PlateViewHolder extends RecyclerView.ViewHolder {
        public CardDetailBinding binding;

        public PlateViewHolder(CardDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    public PlateAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        formatter = new ActivityHelper(context);
    }


    @NonNull
    @Override
    public PlateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CardDetailBinding binding = CardDetailBinding.inflate(LayoutInflater.from(context), parent, false);
        return new PlateViewHolder(binding);
    }


    public void bindPlate(@NonNull PlateViewHolder holder, final int position) {
        VehiclePlate plate = (VehiclePlate) items.get(position);
        // Masking drops the alpha byte and the rest is written as hex for the font tag; for
        // example, 0xFF336699 becomes #336699.
        String sColor = "#" + Integer.toHexString(ContextCompat.getColor(context, ColorRes.colorText) & 0x00ffffff);
        String sColorStart = "<font color=" + sColor + ">";
        String sColorEnd = "</font>";
        String startPlate = sColorStart + plate.getPlate() + sColorEnd;
        String endPlate = sColorStart + plate.getPlace() + sColorEnd;


        // A category other than place and plate matches neither case, so such a row keeps whatever
        // its recycled holder last showed.
        switch (plate.getCategory()) {
            case "place":
                holder.binding.cardView.setVisibility(View.VISIBLE);


                switch (plate.getVehicleType()) {
                    case "car":
                        holder.binding.icon2.setImageResource(DrawableRes.iconCar);
                        // The content and footer layouts are toggled as a pair, so only one is
                        // visible for the chosen vehicle type.
                        holder.binding.contentLayout.setVisibility(View.VISIBLE);
                        holder.binding.footerLayout.setVisibility(View.INVISIBLE);
                        holder.binding.label3.setText(plate.getSerial());
                        holder.binding.label1.setText(plate.getNote());
                        // Called after label1 and label3 are filled, with the same note that
                        // label1 shows.
                        formatter.bindCarPlate(plate.getNote(),
                                holder.binding.cardView, holder.binding.label1,
                                holder.binding.icon1, holder.binding.label3);
                        holder.binding.label4.setText(Html.fromHtml(context.getString(ResourceIdBlockTwo.resultPrefix)
                                + " " + endPlate));
                        break;
                    case "motor":
                        holder.binding.icon2.setImageResource(DrawableRes.iconMotor);
                        holder.binding.footerLayout.setVisibility(View.VISIBLE);
                        holder.binding.contentLayout.setVisibility(View.INVISIBLE);
                        holder.binding.label2.setText(formatter.insertEvery(1,plate.getSerial(), ' '));
                        holder.binding.cardView.setCardBackgroundColor
                                (context.getResources().getColor(ColorRes.colorCardMotor));
                        holder.binding.label4.setText(Html.fromHtml(context.getString(ResourceIdBlockTwo.resultPrefix)
                                + " " + startPlate));
                        break;
                }
                break;
            case "plate":
                holder.binding.cardView.setVisibility(View.GONE);


                holder.binding.icon2.setImageResource(DrawableRes.iconPlate);
                // Only the plate is shown when the place is empty or the same as the plate;
                // otherwise both appear.
                if (plate.getPlate().equals(plate.getPlace()) || plate.getPlace().equals("")) {
                    holder.binding.label4.setText(Html.fromHtml(context.getString(ResourceIdBlockTwo.platePrefix)
                            + " " + startPlate));
                } else {
                    // A place longer than 20 characters uses the result prefix and a plain comma.
                    // Shorter places keep the plate prefix and add the join label before the
                    // place, so a 12-character place takes the second form.
                    if (plate.getPlace().length() > 20) {
                        holder.binding.label4.setText(Html.fromHtml(context.getString(ResourceIdBlockTwo.resultPrefix)
                                + " " + startPlate + " , " + endPlate));
                    } else {
                        holder.binding.label4.setText(Html.fromHtml(context.getString(ResourceIdBlockTwo.platePrefix)
                                + " " + startPlate + " , " + context.getString(ResourceIdBlockTwo.joinLabel) + " " + endPlate));
                    }
                }

                break;
        }


        // The divider is hidden only on the last row: with 3 items, position 2 hides it and
        // positions 0 and 1 show it. Both branches set it because rows are recycled.
        if (position + 1 == items.size()) {
            holder.binding.topDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.topDivider.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        bindPlate((PlateViewHolder) holder, position);
    }
}
