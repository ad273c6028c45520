package androidx.lifecycle;

/**
 * Stand-in for AndroidX Lifecycle's ProcessLifecycleOwner: resumed count o, started count n,
 * pause sent p, stop sent q, and its registry s.
 */
public class E_2 {
    public int o;
    public int n;
    public boolean p;
    public boolean q;
    public final v_2 s = new v_2();
}
