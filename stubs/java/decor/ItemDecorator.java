// Stand-in for a RecyclerView decoration role with no called member.
package decor;

public interface ItemDecorator {
}
