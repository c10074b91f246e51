/*
 * Holds a shared array of three int choices: 0, 1 and 2.
 */
package app.media2;

public class RequestCodes {
    
    public static final int [] choices = {
        0, 1, 2
    };
    
}
