package com.syrerio.netview.warf2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Represents arguments in (ie as parts of) java expressions passed
 * as part of event-action expressions in a UI definition.
 * </p>
 */
public class Val extends Arg {

    /**
     * The two-argument form stores its String in text, and the longer forms pass name through it,
     * so name becomes the text shown by toString.
     */
    public Val(Class type) throws WARFException {
        this.type = type;
    }

    public Val(Class type, String value) throws WARFException {
        this(type);
        this.text = value;
    }

    public Val(Class type, String name, Object value) throws WARFException {
        this(type, name);
        this.value = value;
    }

    public Val(Class type, String name, Object value, List list) throws WARFException {
        this(type, name, value);
        this.list = list;
    }

    /**
     * @return a <tt>String</tt> representation of <i>this instance</i>
     */
    public String toString() {
        // text takes precedence over value. If neither is set, the literal "null" is returned.
        String string = null;
        if (null != text)
            string = text;
        else if (null != this.value)
            string = this.value.toString();
        else
            string = "null";
        return string;
    }


    /**
     * Only String, URL and array types are recomputed. Any other type returns the stored value
     * unchanged.
     */
    public Object eval(WARFAction action) throws WARFException {

        // convert list items to fill value of appropriate type

        if (String.class == type) {

            // Strings are a special case
            value = evalString(action);

        } else if (URL.class == type) {

            // URLs are a special case
            URL url = null;

            String string = evalString(action);

            try {

                // try it as a URL
                url = new URL(string);

                // oops, it wasn't a URL so make it one
            } catch (MalformedURLException e) {

                try {

                    // for now, just assume http
                    url = new URL("http://" + string);

                } catch (MalformedURLException e1) {

                    throw new WARFException("failed to create URL `http://" + string + "' -- " + e1.getMessage());
                }
            }

            value = url;

            // arrays of arguments
        } else if (type.isArray()) {

            // walk list and evaluate as appropriate
            Object[] objs = (Object[]) value;

            // value must already hold an Object[] whose slots match list positions one to one.
            // Items that are neither Val nor Var leave their slot as it was, and the array is
            // filled in place.
            for (int i = 0; i < objs.length; i++) {
                Object obj = list.get(i);

                if (obj instanceof Val)
                    objs[i] = ((Val) list.get(i)).eval(action);

                else if (obj instanceof Var)
                    objs[i] = ((Var) list.get(i)).eval(action);
            }
            value = objs;
        }

        return value;
    }

    // evaluate `top-level' String
    private String evalString(WARFAction action) {

        // list may hold only String and Var items; anything else throws. Var results that are not
        // Strings go through convert.
        StringBuffer buf = new StringBuffer();

        // dissect the string and evaluate embedded vars
        for (Iterator it = list.iterator(); it.hasNext();) {

            Object this_obj = it.next();

            if (this_obj instanceof String)
                buf.append((String) this_obj);

            else if (this_obj instanceof Var) {
                Object obj = ((Var) this_obj).eval(action);

                if (obj instanceof String)
                    buf.append((String) obj);
                else buf.append(convert(obj, String.class));

            } else throw new WARFException("expected String or Var got `" + this_obj.getClass().getName() + "'");
        }

        return buf.toString();
    }

    /**
     * Returns <tt>obj</tt> when it already is an instance of Class <tt>cls</tt>,
     * otherwise attempts to convert it to Class <tt>cls</tt> through a
     * constructor of <tt>cls</tt> taking the class of <tt>obj</tt>.
     *
     * @return an <tt>Object</tt> value
     * @see Class#isInstance
     * @see Constructor#newInstance
     */
    private Object convert(Object obj, Class cls) throws WARFException {

        // getConstructor matches the exact runtime class of obj, so a constructor declared for a
        // supertype is not found. Every reflection failure is rethrown as WARFException carrying
        // only the message.
        Object o              = null;
        Object[] paramObjects = null;

        if (cls.isInstance(obj))
            o = obj;

        else try {
            Class[] paramTypes = new Class[1];
            paramTypes[0] = obj.getClass();
            Constructor ctr = cls.getConstructor(paramTypes);
            paramObjects = new Object[1];
            paramObjects[0] = obj;

            o = ctr.newInstance(paramObjects);
        } catch (NoSuchMethodException e) {
            throw new WARFException(e.getMessage());

        } catch (SecurityException e) {
            throw new WARFException(e.getMessage());

        } catch (IllegalAccessException e) {
            throw new WARFException(e.getMessage());

        } catch (IllegalArgumentException e) {
            throw new WARFException(e.getMessage());

        } catch (InstantiationException e) {
            throw new WARFException(e.getMessage());

        } catch (InvocationTargetException e) {
            throw new WARFException(e.getMessage());
        }
        return o;
    }
}
