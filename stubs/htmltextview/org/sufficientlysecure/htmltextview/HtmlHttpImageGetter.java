/*
 * Stand-in for the html-textview library (org.sufficientlysecure.htmltextview), which no registry
 * here serves: only what DetailActivity calls. Fetches each <img> over HTTP(S) off the main thread
 * and redraws the TextView's text when the picture arrives.
 */
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;

    public HtmlHttpImageGetter(TextView textView) {
        this.container = textView;
    }

    /** Gives an empty drawable at once and fills it in when the download ends. */
    @Override
    public Drawable getDrawable(final String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(source).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap == null)
                        return;
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            drawable.addLevel(1, 1, new BitmapDrawable(container.getResources(), bitmap));
                            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            drawable.setLevel(1);
                            // Setting the same text again lays it out anew with the image's size
                            container.setText(container.getText());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return drawable;
    }
}
