package app.widget.adapter;

import java.util.List;

/**
 * The simple Array wheel adapter
 * 
 * @param <T>
 *            the element type
 */
public class ArrayWheelAdapter<T> implements com.contrarywind.adapter.WheelAdapter
{
    // items
    public List<T> items;

    /**
     * Constructor
     * 
     * @param items
     *            the items
     */
    public ArrayWheelAdapter(List<T> items)
    {
        this.items = items;
    }

    @Override
    public int getItemsCount()
    {
        // Item count comes straight from the list; a null list throws here.
        return items.size();
    }

    @Override
    public Object getItem(int index)
    {
        // An out-of-range index returns an empty string instead of throwing.
        if (index >= 0 && index < items.size())
        {
            return items.get(index);
        }
        return "";
    }

   
}
