/*
 * Shared single instances of the success and in-progress states, created when the interface loads.
 */
package app.state;

public interface State {
   Success SUCCESS = new Success();
   InProgress IN_PROGRESS = new InProgress();
}
