/*
 * Stand-in for BottomNavigationViewEx (com.ittianyu.bottomnavigationviewex), which no registry
 * reachable here serves: material's BottomNavigationView with the calls MainActivity makes.
 * Items are selected for real by their index in the menu; the shifting and animation switches map
 * onto what material's view offers.
 */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * whether the selected item moves sideways
     */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    /**
     * whether only the selected item shows its label
     */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_SELECTED
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        return this;
    }

    /**
     * whether the selected item's label grows: without animation active and inactive labels
     * keep one text size
     */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        if (!enable) {
            setItemTextAppearanceActive(com.google.android.material.R.style.TextAppearance_AppCompat_Caption);
            setItemTextAppearanceInactive(com.google.android.material.R.style.TextAppearance_AppCompat_Caption);
        }
        return this;
    }

    /**
     * selects the item at this index of the menu
     */
    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    /**
     * @return the index in the menu of the selected item, -1 when none is
     */
    public int getCurrentItem() {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == getSelectedItemId()) {
                return i;
            }
        }
        return -1;
    }
}
