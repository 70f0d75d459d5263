/*
 * Holds the package's custom C2D_MESSAGE permission name as one string constant.
 */
package com.zenriro.lawyerhandbookanddiary;

@SuppressWarnings("ALL")
public final class Manifest
{
    public final static class permission
    {


        @SuppressWarnings("all")
        public static final String C2D_MESSAGE = "com.zenriro.lawyerhandbookanddiary.permission.C2D_MESSAGE";
    }
}
