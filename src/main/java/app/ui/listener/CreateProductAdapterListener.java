/*
 * Holds a CreateProductActivity for EditTextAndImageAdapter's item callbacks; this class defines
 * no callback bodies itself.
 */
package app.ui.listener;

import com.pelvavik.baogu.adapter.EditTextAndImageAdapter;
import com.pelvavik.baogu.new_activity.CreateProductActivity;

public class CreateProductAdapterListener implements EditTextAndImageAdapter.ItemListener {

    public final CreateProductActivity activity;

    public CreateProductAdapterListener(CreateProductActivity activity) {
        this.activity = activity;
    }
}
