/*
 * Stand-in for the SheetMenu bottom-sheet library, which no registry reached here serves: a small
 * working replacement. show inflates the menu resource and lists the title and the visible items
 * in a bottom sheet; a tap calls the click listener with that item, then closes the sheet when
 * auto-cancel is set.
 */
package ru.whalemare.sheetmenu;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class SheetMenu {

    private int menu;
    private String title;
    private boolean autoCancel;
    private boolean showIcons;
    private MenuItem.OnMenuItemClickListener click;

    public void setMenu(int menu) {
        this.menu = menu;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
    }

    public void setClick(MenuItem.OnMenuItemClickListener click) {
        this.click = click;
    }

    public void show(Context context) {
        // PopupMenu is only used for the Menu that it inflates; it is never shown.
        PopupMenu popupMenu = new PopupMenu(context, new View(context));
        popupMenu.inflate(menu);
        Menu items = popupMenu.getMenu();

        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setPadding(padding, padding, padding, padding);
            list.addView(titleView);
        }

        for (int i = 0; i < items.size(); i++) {
            final MenuItem item = items.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setPadding(padding, padding, padding, padding);
            if (showIcons && item.getIcon() != null) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
                row.setCompoundDrawablePadding(padding);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (click != null) {
                        click.onMenuItemClick(item);
                    }
                    if (autoCancel) {
                        dialog.dismiss();
                    }
                }
            });
            list.addView(row);
        }

        dialog.setContentView(list);
        dialog.show();
    }
}
