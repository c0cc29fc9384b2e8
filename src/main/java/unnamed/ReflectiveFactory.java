/*
 * Contract for named, prioritized factories that build a ReflectedObject from an argument list and
 * declare reflection failures as checked exceptions.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface ReflectiveFactory
{
  public String getName();
  public ReflectedObject create(final List args) throws IllegalAccessException,
      InstantiationException, NoSuchMethodException, InvocationTargetException;
  public int getPriority();
}
