/*
 * Item callback type for projects, implemented by the list fragment and called by the project view
 * holder.
 */
package unnamed;

public abstract interface ProjectActionListener extends ListContract.ItemCallback<Project> {

}
