package app.ui.listeners;

import app.json.reflect.GenericType;

import com.pelvavik.baogu.activity.HomepageActivity;
import com.pelvavik.baogu.entity.Product;

import java.util.List;

/**
 * Subclassing keeps List<Product> in the generic superclass, where it survives erasure for JSON
 * parsing.
 */
public class ProductListTypeToken extends GenericType<List<Product>> {

  public ProductListTypeToken(HomepageActivity activity) {
  }
}
