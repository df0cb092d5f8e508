/*
 * Feeds a pager with one page per row of a string table. Each page is inflated from the viewpager
 * layout and filled with labels taken from fixed row columns. It also shows a drawable that is
 * looked up by name and loaded synchronously through ImageLoader. instantiateItem builds and adds
 * a page, isViewFromObject matches the returned root back to its view, and destroyItem recycles
 * the page's bitmap before removing the view. currentLabel and currentBitmap are overwritten on
 * every instantiateItem, so they hold values from the most recently built page, which need not be
 * the one on screen.
 */
package co.zenvotix.dogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Locale;

public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Each row is read at indices 1, 2, 3, 4, 5 and 7 (ID, drawable name, name, second name,
     * country, group), so every row needs at least eight entries.
     */
    String[][] items;
    String currentLabel;
    Bitmap currentBitmap;


    public ImagePagerAdapter(Context context, String[][] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Recycling frees the bitmap's pixels when the page leaves the pager, and the bitmap
        // cannot be drawn after that.
        View viewLayout = (View) object;
        ImageView imageView = (ImageView) viewLayout.findViewById(R.id.full_image_view);
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        if (drawable != null) {
            if (drawable.getBitmap() != null) drawable.getBitmap().recycle();
        }
        container.removeView(viewLayout);

    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object is the root returned by instantiateItem, and the cast requires that root to
        // be a RelativeLayout.
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.viewpager,
                container, false);
        String language = Locale.getDefault().getLanguage();

        String ID = items[position][1].toString();
        String imageName = items[position][2].toString();
        String name = items[position][3].toString();
        String secondName = items[position][4].toString();
        String country = items[position][5].toString();
        String group = items[position][7].toString();

        TextView imageLabel = (TextView) viewLayout.findViewById(R.id.imageLabel);
        imageLabel.setText(name);

        TextView imageLabel2 = (TextView) viewLayout.findViewById(R.id.imageLabel2);
        imageLabel2.setText(secondName);

        String group_string = DogsApplication.getAppContext().getResources().getString(R.string.Group);
        String fci2 = DogsApplication.getAppContext().getResources().getString(R.string.Fci2);
        String fci = DogsApplication.getAppContext().getResources().getString(R.string.Fci);
        // With group "3" and ID "12" this gives fci + " " + group_string + " 3 " + fci2 + "12",
        // with no space between fci2 and the ID.
        currentLabel = fci + " " + group_string + " " + group + " " + fci2 + ID;
        // Japanese places the group number before the group word
        if (language.equals("ja")) {
            currentLabel = fci + " " + group + group_string + " " + fci2 + ID;
        }

        TextView fciLabel = (TextView) viewLayout.findViewById(R.id.fciLabel);
        fciLabel.setText(currentLabel);
        // Rows whose group is "11" show no FCI line at all.
        if(group.equals("11"))fciLabel.setVisibility(View.GONE);

        TextView imageLabel3 = (TextView) viewLayout.findViewById(R.id.imageLabel3);
        imageLabel3.setText(country);

        RelativeLayout relativeLayout = (RelativeLayout) viewLayout.findViewById(R.id.boxLabel);
        // The tag is unique per position, for example "labelbox4" for position 4.
        relativeLayout.setTag("labelbox" + position);

        int img = DogsApplication.getAppContext().getResources().getIdentifier(imageName, "drawable", DogsApplication.getAppContext().getPackageName());
        String imageString = "drawable://" + img;

        // loadImageSync blocks the calling thread until the image is decoded.
        currentBitmap = ImageLoader.getInstance().loadImageSync(imageString);
        TouchImageView imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.full_image_view);
        imgDisplay.setImageBitmap(currentBitmap);


        container.addView(viewLayout);

        return viewLayout;
    }


}
