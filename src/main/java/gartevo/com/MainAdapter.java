/*
 * Binds the shared list of items to grid cells, each showing a title, short text, status and an
 * image loaded by Picasso with a placeholder. The list passed to the constructor is the same one
 * the activity appends to.
 */
package gartevo.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import gartevo.com.model.DataTips;

public class MainAdapter extends ArrayAdapter<DataTips> {

	private final Context context;
	private List<DataTips> itemarr = null;

	/**
	 * The list is kept by reference, not copied, so changes the caller makes show up after
	 * notifyDataSetChanged.
	 */
	public MainAdapter(Context context,List<DataTips> itemarry) {

		super(context, R.layout.custom_main_adapter,itemarry);
		this.context = context;
		this.itemarr = itemarry;


	}
	 public void setData(List<DataTips> mlist) {
		 // The base adapter counts the list it was made with, so that list is refilled with mlist's
		 // items, and the caller holding it sees them too.
		 itemarr.clear();
		 itemarr.addAll(mlist);

		notifyDataSetChanged();
	  }
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is not reused, so every call inflates a new row.
		View rowView = inflater.inflate(R.layout.custom_main_adapter, null, false);
		TextView textComic = rowView.findViewById(R.id.textComic);
		TextView txt_desc = rowView.findViewById(R.id.txt_desc);
		TextView txtTime=rowView.findViewById(R.id.txtTime);

		ImageView imgComic = rowView.findViewById(R.id.imgComic);
		
		// position is always below the list size here, since the base adapter reports the size of
		// this same list.
		if(itemarr.size()>0)
		{
			DataTips dt=itemarr.get(position);
			textComic.setText(dt.getTitle());
			txt_desc.setText(dt.getShortDesc());
			txtTime.setText(dt.getStatus());
			Picasso.get().load(dt.getLinkImage()).placeholder(R.drawable.catalog_default).into(imgComic);
		}
		return rowView;
	}

}
