package com.brinevo.abase.common.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface.
 */
public interface WheelViewAdapter {
    
    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Gets a wheel item
     *
     * @param index the item index
     * @return the wheel item
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Gets the view for a slot with no item; convertView is an earlier view that may be reused,
     * and parent is the container it goes into.
     */
    public View getEmptyItem(View convertView, ViewGroup parent);
    
    /**
     * Registers an observer for data changing event
     * @param observer the observer
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregisters an observer for data changing event
     * @param observer the observer
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
