/*
 * A plain holder of mutable references to a popup's views and its two adapters. It has no
 * behaviour, and every field stays null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class PopupViewHolder
{
  public LinearLayout container;
  public View divider;
  public ZCCustomTextView emptyView;
  public ZCCustomTextView footerText;
  public ZCCustomTextView hintText;
  public XmlElementInfo list_adapter;
  public PopupListAdapter listAdapter;
  public View rootLayout;
  public ZCCustomTextView subtitleText;
  public RelativeLayout titleText;
}
