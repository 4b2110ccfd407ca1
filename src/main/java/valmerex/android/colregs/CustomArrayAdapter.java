/*
 * Supplies list rows that each show one string, with the text colour chosen from the same two
 * stored mode values that MainActivity reads for its day/night styling. Each call inflates a fresh
 * row from list_row and fills its label1 TextView.
 */
package valmerex.android.colregs;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

class CustomArrayAdapter extends ArrayAdapter<String> {
	private final Context context;
	private final ArrayList<String> values;
	
	//To have day/night styles -->
	private SharedPreferences sharedPreferences;
	private SharedPreferences sharedPreferences1;
	public static final String PREFS_MODE = "valmerex.android.colregs";
	public static final String PREFS_MODE1 = "valmerex.android.colregs1";
	public static final String KEY_MODE = "colregs";
	public static final String KEY_MODE1 = "colregs1";
	
	/**
	 * The same list is handed to ArrayAdapter and kept here, so getView reads the string at the
	 * position the list view asks for.
	 */
	public CustomArrayAdapter(Context context, ArrayList<String> values) {
		super(context, R.layout.list_row, values);
		this.context = context;
		this.values = values;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {			
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing false returns the row without adding it to parent, since the list view attaches
		// rows itself.
		View rowView = inflater.inflate(R.layout.list_row, parent, false);
		TextView label = rowView.findViewById(R.id.label1);
		
		//To have day/night styles -->
		sharedPreferences = context.getSharedPreferences(PREFS_MODE, Context.MODE_PRIVATE);
		sharedPreferences1 = context.getSharedPreferences(PREFS_MODE1, Context.MODE_PRIVATE);
		
		// Both preferences are read again for every row, so a changed mode shows on rows drawn
		// afterwards. Only the pair KEY_MODE=2 with KEY_MODE1=1 gives night_rule text.
		if ( sharedPreferences.getInt(KEY_MODE, 0) == 1 && sharedPreferences1.getInt(KEY_MODE1, 0) == 2) {
			label.setTextColor(context.getResources().getColor(R.color.black)); 
		}else if ( sharedPreferences.getInt(KEY_MODE, 0) == 2 && sharedPreferences1.getInt(KEY_MODE1, 0) == 1) {
			label.setTextColor(context.getResources().getColor(R.color.night_rule));
		}else {
			// Reached for the pair (1,2), for unset values (both read 0) and for any other pair.
			label.setTextColor(context.getResources().getColor(R.color.black));
		}
		label.setText(values.get(position)); 
	    
	    
		return rowView;
	}
}
