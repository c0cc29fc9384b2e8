/*
 * Builds a Typeface from one font family object by calling Typeface's
 * createFromFamiliesWithDefault through reflection. findCreateMethod resolves that method for a
 * given family class. createTypeface invokes it through the inherited family class and method
 * fields, so those must already be set.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveTypefaceLoader extends TypefaceLoader {

    @Override
    public Typeface createTypeface(Object fontFamily) {
        try {
            // The target takes an array of families, so the single family is wrapped in a
            // one-element array of the family class.
            Object familyArray = Array.newInstance(familyClass, 1);
            Array.set(familyArray, 0, fontFamily);

            return (Typeface) createFromFamiliesMethod.invoke(null,
                    familyArray,
                    "sans-serif",
                    -1,
                    -1
            );
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Method findCreateMethod(Class fontFamilyClass) throws NoSuchMethodException {
        Class[] params = new Class[4];
        params[0] = Array.newInstance(fontFamilyClass, 1).getClass();
        params[1] = String.class;
        params[2] = params[3] = Integer.TYPE;
        Method createMethod = Typeface.class.getDeclaredMethod(
                "createFromFamiliesWithDefault", params);
        createMethod.setAccessible(true);
        return createMethod;
    }
}
