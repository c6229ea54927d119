package de.vw.exam.client.common.diagram.util;

import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;

/**
 * Factory class for conversion of editor model values into values
 * which are useful for GEF.
 * 
 */
public class ModelValueFactory {
	
	/**
	 * Static helpers only. The private constructor prevents instances.
	 */
	private ModelValueFactory() {
	}

	/**
	 * Convert model values into values which are useful for
	 * GEF.
	 *
	 * @param modelValue A string holding an integer value, may be null.
	 * @return the parsed value, or null if the string is null, empty or
	 * 			not a number
	 */
	static Integer convertModelToTarget(String modelValue) {
		Integer targetValue = null;

		if ((modelValue != null) && (!modelValue.isEmpty())) {
			try {
				// Accepts a leading sign. For example, "12" gives 12, while " 12", "1.5" and
				// values beyond int range give null.
				targetValue = Integer.valueOf(modelValue);
			}
			catch (Exception e) {
				// not a number => null
			}
		}
		return targetValue;
	}


	/**
	 * Returns the x position, at least 0.
	 *
	 * @param modelValue A string representing the value.
	 */
	public static int toXPos(String modelValue) {
		// Negative or unparsable values become 0. For example, "-5" gives 0.
		return toInt (modelValue, 0);
	}
	/**
	 * Returns the y position, at least 0.
	 *
     * @param modelValue A string representing the value.
	 */
	public static int toYPos(String modelValue) {
        // Y follows the same rules as x.
        return toXPos(modelValue);
	}

	/**
	 * Returns the width, at least -1.
	 *
     * @param modelValue A string representing the value.
	 */
	public static int toWidth(String modelValue) {
	    // Floor is -1. For example, "40" gives 40, while "" and "-3" both give -1.
	    return toInt (modelValue, -1);
	}
	/**
	 * Returns the height, at least -1.
	 *
     * @param modelValue A string representing the value.
	 */
	public static int toHeight(String modelValue) {
        // Height follows the same rules as width.
        return toWidth(modelValue);
	}
	
	/**
	 * @param modelValue String representation of a value
	 * @param min When the value is less than <tt>min</tt> or null, <tt>min</tt>
     *                 will be returned.
	 * @return See method description
	 */
	private static int toInt(String modelValue, int min) {
        Integer ret = convertModelToTarget(modelValue);
        // Unparsable input and values below min both yield min.
        if (ret == null || ret < min) {
            return min;
        }
        return ret;
	}
	
    /**
     * @param b
     *            True/false/null value
     * @return true, if <tt>b == null</tt> or <tt>b.getValue() == NULL</tt>
     *             holds, false otherwise
     */
    public static boolean isNull(BooleanOrNull b) {
        // A null reference is treated the same as the NULL constant.
        if (b == null || BooleanOrNull.NULL.equals(b)) {
            return true;
        }
        return false;
	}

}
