/*
 * Contract for a named holder of Attribute objects, looked up by name, that builds callbacks for
 * them.
 */
package com.drasatia.modelscope.model;

import com.drasatia.modelscope.model.callbacks.AttributeCallback;

public interface AttributeOwner {

    public void addAttribute(Attribute attribute);

    public Attribute[] getAttributes();

    public boolean hasAttributeNamed(String name);

    public Attribute getAttribute(String name);

    public String getName();

    /**
     * Attribute.invokeCallback casts its stored callback to a specific subtype before calling it.
     */
    public AttributeCallback makeValueCallback(Attribute attribute);

    public AttributeCallback makeReferenceCallback(Attribute attribute);
}
