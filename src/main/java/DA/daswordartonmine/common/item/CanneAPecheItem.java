package DA.daswordartonmine.common.item;

import net.minecraft.world.item.*;

// Its catch is multiplied in Daswordartonmine.onItemFished.
public class CanneAPecheItem extends FishingRodItem {
    public CanneAPecheItem(Item.Properties props) { super(props); }
}
