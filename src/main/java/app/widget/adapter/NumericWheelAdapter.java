package app.widget.adapter;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements com.contrarywind.adapter.WheelAdapter
{

    // Values
    public int minValue;
    public int maxValue;

    /**
     * Constructor
     * 
     * @param minValue
     *            the wheel min value
     * @param maxValue
     *            the wheel max value
     */
    public NumericWheelAdapter(int minValue, int maxValue)
    {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    

    @Override
    public int getItemsCount()
    {
        // Inclusive range: min 1, max 10 gives 10 items; max below min gives zero or less.
        return maxValue - minValue + 1;
    }

    @Override
    public Object getItem(int index)
    {
        if (index >= 0 && index < getItemsCount())
        {
            // Index 3 with min 5 gives 8; out-of-range indexes return 0.
            int value = minValue + index;
            return value;
        }
        return 0;
    }

}
