/*
 * Includes the body only when the parent's bean is Boolean false.
 */
package de.torrovio.gui.web.taglib.util;

public final class FalseTag extends ConstraintTag
{
    public boolean processBody(Object bean)
    {
        try
        {
              Boolean test=(Boolean)bean;
              if (test!=null)
                  return !test.booleanValue();
              else
			    return false;
        }
        catch (ClassCastException e)
	    {
	    	// Non-Boolean beans skip the body instead of failing.
	    	return false;
	    }	
	}
}
