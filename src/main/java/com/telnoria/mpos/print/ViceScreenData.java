/*
 * Plain holder for a title and a content string, both public and null until set.
 */
package com.telnoria.mpos.print;

public class ViceScreenData {

    public String title ;
    public String content ;

}
