/*
 * Captures the generic type List<Product> for Gson, so a JSON array can be deserialized into a
 * typed product list; the activity argument is unused.
 */
package app.ui.listeners;

import com.google.gson.reflect.TypeToken;

import com.pelvavik.baogu.activity.HomepageActivity;
import com.pelvavik.baogu.entity.Product;

import java.util.List;

public class ProductListTypeToken extends TypeToken<List<Product>> {

  public ProductListTypeToken(HomepageActivity activity) {
  }
}
