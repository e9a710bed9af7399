/*
 * Adapter that shows the text of each ThoughtsData entry in a listadd row, reusing recycled rows
 * when the list offers them.
 */
package day.inc.all.attitude.status;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SecondListAdapter extends BaseAdapter {
	TextView txtName;
	String strbottom;
	Context context;
	ArrayList<ThoughtsData> mylist = new ArrayList<ThoughtsData>();

	public SecondListAdapter(Context cont, ArrayList<ThoughtsData> alist) {
		this.context = cont;
		mylist = alist;

	}

	@Override
	public int getCount() {
		return mylist.size();
	}

	@Override
	public ThoughtsData getItem(int index) {
		// Returns the data entry itself, where the other adapters return the position.
		return mylist.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;

		// Get a new or recycled view of the layout
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Inflating against parent without attaching gives the row the parent's layout
			// parameters; the ListView adds the row itself.
			row = inflater.inflate(R.layout.listadd, parent, false);
		}

		// The view is looked up on every bind because no holder is cached, and txtName only keeps
		// the last row bound.
		txtName = (TextView) row.findViewById(R.id.text1);

		// Set the text for this row
		txtName.setText(mylist.get(position).getThoughts().toString());
		return row;
	}

}
