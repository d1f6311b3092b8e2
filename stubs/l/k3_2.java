// Stand-in for Glide's EngineJobFactory fields (compiled as l.k3_2).
package l;

/**
 * The parts of an engine job: four executors (n..q), two listeners (r, s) and a pool (t).
 */
public class k3_2 {
    public Object n;
    public Object o;
    public Object p;
    public Object q;
    public Object r;
    public Object s;
    public Object t;
}
