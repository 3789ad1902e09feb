/*
 * Stand-in for the html-textview library (org.sufficientlysecure.htmltextview), which no registry
 * here serves: only what DetailActivity calls. Shows an HTML string as rich text.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Renders html as spans; each <img> asks imageGetter for its drawable. */
    public void setHtml(String html, Html.ImageGetter imageGetter) {
        // Passes no tag handler, unlike the library, whose own handler also renders lists and code
        // blocks.
        setText(Html.fromHtml(html, imageGetter, null));
    }
}
