// Stand-in for a GMS Task listener role with no called member.
package tasks;

public interface TaskListener {
}
