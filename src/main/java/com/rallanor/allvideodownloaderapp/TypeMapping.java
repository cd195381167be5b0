package com.rallanor.allvideodownloaderapp;

/**
 * Holds a value with a numeric type code; only the type code takes part in mapping, the value is
 * carried along unchanged.
 */
public final class TypeMapping {

    public int value;
    public int type;

    // Maps the type code to its output code; unknown codes map to 0.
    public final int mapType(){
        switch(type){
            case 2: return 10;
            case 5: return 11;
            case 29: return 12;
            case 42: return 16;
            case 22: return 1073741824;
            case 23: return 15;
        }
        return 0;
    }

    public TypeMapping(int value, int type){
        this.value = value;
        this.type = type;
    }

}
