/*
 * Supplies the home grid's cells, pairing each label from the bhajan_menu string array with the
 * icon at the same index in the bhajan_menu_icon typed array. The cell count comes from the labels
 * alone, so the icon array needs at least as many entries. The position of each cell is also the
 * index MainActivity uses into Constant.bhajan.
 */
package in.drasanix.doheandshloka;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class MainScreenAdapter extends BaseAdapter {

    private final String[] menu_main_Item;
    private final TypedArray menu_main_Icon;
    private Context context;

    public MainScreenAdapter(Context context) {
        this.context = context;
        menu_main_Item = context.getResources().getStringArray(R.array.bhajan_menu);

        // Kept as a TypedArray so getView can look up each icon's resource id by position.
        menu_main_Icon = context.getResources().obtainTypedArray(R.array.bhajan_menu_icon);

    }

    @Override
    public int getCount() {
        return menu_main_Item.length;
    }

    @Override
    public String getItem(int position) {
        // MainActivity casts this label to String and uses it as the next screen's title.
        return menu_main_Item[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a new cell only when the grid supplies no recycled view; a reused view has its
        // label and icon overwritten below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_single_layout, null);
        }

        TextView textView = convertView.findViewById(R.id.grid_item_label);
        textView.setText(menu_main_Item[position]);

        ImageView imageView = convertView.findViewById(R.id.grid_item_image);
        // -1 is the value returned when the entry at this position holds no resource id.
        imageView.setImageResource(menu_main_Icon.getResourceId(position, -1));
        return convertView;
    }
}
