// Stands in for the obfuscated growth-toast event that the culture toast posts on EventBus.
package f.g.b.d;

public class c_2 {
}
