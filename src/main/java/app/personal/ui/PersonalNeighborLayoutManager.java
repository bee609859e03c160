/*
 * A LinearLayoutManager for the neighbor row that keeps the orientation and direction it is given,
 * and always reports that it can scroll vertically.
 */
package app.personal.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class PersonalNeighborLayoutManager extends LinearLayoutManager{

    public PersonalNeighborLayoutManager(PersonalAttentionFragment personalAttentionFragment, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
