/*
 * Makes a click act like the back action on PersonalAttentionMoreActivity by calling its
 * onBackPressed.
 */
package app.ui.listener;

import android.view.View;

import com.pelvavik.baogu.new_activity.PersonalAttentionMoreActivity;

public class PersonalAttentionBackClickListener
        implements View.OnClickListener
{
    public final PersonalAttentionMoreActivity activity;

    public PersonalAttentionBackClickListener(PersonalAttentionMoreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.onBackPressed();
    }
}
