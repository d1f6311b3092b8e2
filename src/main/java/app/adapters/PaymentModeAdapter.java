/*
 * Spinner adapter that shows each payment mode as an icon beside its title, using the same row
 * layout for the closed spinner and its drop-down list. Both paths go through buildView, which
 * reads modes and icons at the same index, so icons needs at least as many entries as modes.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltalio.starclub.R;
import com.zaltalio.starclub.WithdrawActivity;

public final class PaymentModeAdapter extends ArrayAdapter<String> {

  public final String[] modes;
  public final int[] icons;
  public final WithdrawActivity activity;

  public PaymentModeAdapter(
    WithdrawActivity activity,
    String[] modes,
    int[] icons) {

    // Passing modes to ArrayAdapter makes the count and getItem follow that array.
    super(activity, R.layout.spinner_item_mode, modes);

    this.activity = activity;
    this.modes = modes;
    this.icons = icons;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    return buildView(position, convertView, parent);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return buildView(position, convertView, parent);
  }

  public View buildView(
    int position,
    View convertView,
    ViewGroup parent) {

    // A recycled row is reused as it is; only its text and image are overwritten below.
    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(activity);
      convertView = inflater.inflate(R.layout.spinner_item_mode, parent, false);
    }

    ImageView icon = convertView.findViewById(R.id.imgIcon);
    TextView title = convertView.findViewById(R.id.tvTitle);

    title.setText(modes[position]);
    icon.setImageResource(icons[position]);

    return convertView;
  }
}
