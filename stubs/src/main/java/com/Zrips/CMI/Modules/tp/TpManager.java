// Stand-in for CMI's TpManager: only the kinds of teleport request.
package com.Zrips.CMI.Modules.tp;

public class TpManager {

    public enum TpAction { tpa, tpahere }
}
