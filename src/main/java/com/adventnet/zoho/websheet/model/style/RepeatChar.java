package com.adventnet.zoho.websheet.model.style;

public class RepeatChar {

    static RepeatChar instance;
    private String repeatChar;
    /**
     * Lazy initialisation with no synchronisation, so two threads calling this at the same moment
     * can each create a separate instance.
     */
    public static RepeatChar getInstance(){
        if(instance == null){
           instance = new RepeatChar();
        }
        return instance;
    }
    public RepeatChar(){        
    }
    public RepeatChar(String repeatChar) {
        this.repeatChar = repeatChar;
    }
    public String getRepeatChar(){
        return this.repeatChar;
    }
    /**
     * Every RepeatChar equals every other one regardless of repeatChar, so hashCode returns the
     * same value for all of them.
     */
    @Override
    public boolean equals(Object obj){
        if(obj instanceof RepeatChar){
            return true;
        }
        return false;
    }

    @Override
    public int hashCode(){
        return RepeatChar.class.hashCode();
    }
}
