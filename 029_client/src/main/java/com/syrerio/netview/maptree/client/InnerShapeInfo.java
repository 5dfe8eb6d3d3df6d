/*
 * Keeps a static cache that maps a symbol class and type pair to one shared InnerShape, and builds
 * the inner-shape arrays for a symbol class. init must run before getInnerShape sees a type other
 * than "Generic"; calling init again starts a new, empty cache.
 */
package com.syrerio.netview.maptree.client;

import java.util.Hashtable;

class InnerShapeInfo {
    private static Hashtable nameToInstanceHashtable;

    public static void init() {
        nameToInstanceHashtable = new Hashtable();
    }

    /**
     * Type "Generic" always returns the shared generic shape whatever the class; any other type is
     * created on first request and then reused.
     */
    public static InnerShape getInnerShape(String symbolClassName, String symbolTypeName) {
        InnerShape innerShape = null;
        if (symbolTypeName.equals("Generic")) {
            innerShape = InnerShape.getGenericInnerShape();
        } else {
            // The key starts with the length of the class name, so class "AB" with type "C" and
            // class "A" with type "BC" get separate shapes.
            String combinedName = new StringBuffer().append(String.valueOf(symbolClassName).length()).append(':').append(symbolClassName).append(symbolTypeName).toString();
            innerShape = (InnerShape)nameToInstanceHashtable.get(combinedName);
            if (innerShape == null) {
                innerShape = new InnerShape(symbolTypeName);
                nameToInstanceHashtable.put(combinedName, innerShape);
            }
        }
        return innerShape;
    }

    /**
     * Returns null when symbolTypeNames is null. Each returned shape is linked to outerShape, so a
     * cached shape that is requested again, including the generic one, is relinked to the latest
     * outer shape.
     */
    public static InnerShape[] createSymbolTypesForSymbolClass(OuterShape outerShape, String[] symbolTypeNames) {
        InnerShape[] innerShapes = null;
        String symbolClassName = outerShape.getSymbolClassName();
        if (symbolTypeNames != null) {
            innerShapes = new InnerShape[symbolTypeNames.length];
            for (int i = 0; i < symbolTypeNames.length; ++i) {
                InnerShape innerShape = InnerShapeInfo.getInnerShape(symbolClassName, symbolTypeNames[i]);
                innerShapes[i] = innerShape;
                innerShape.setAssociatedOuterShape(outerShape);
            }
        }
        return innerShapes;
    }
}
