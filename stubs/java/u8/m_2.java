// Stand-in for the R8 name of Gson's ObjectConstructor role: builds a new empty instance.
package u8;

public interface m_2 {
    Object g();
}
