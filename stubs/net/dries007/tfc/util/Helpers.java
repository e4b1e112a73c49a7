// Stand-in for TFC.
package net.dries007.tfc.util;

public class Helpers
{
    public static final boolean BOOTSTRAP_ENVIRONMENT = false;
}
