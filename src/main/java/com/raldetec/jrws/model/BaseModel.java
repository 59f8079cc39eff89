/*
 * Serializable root type with a fixed version id and no fields.
 */
package com.raldetec.jrws.model;

import java.io.Serializable;

public class BaseModel implements Serializable{
    private static final long serialVersionUID = 1L;
}
