/*
 * A LinearLayoutManager for the shares row that keeps the orientation and direction it is given,
 * but always reports that it can scroll vertically.
 */
package app.personal.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class PersonalSharesLayoutManager extends LinearLayoutManager{
    public PersonalSharesLayoutManager(PersonalAttentionFragment personalAttentionFragment, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
