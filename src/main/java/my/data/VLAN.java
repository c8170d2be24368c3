/*
 * Keeps one VLAN's membership: an id, an optional name, a management flag and four sorted sets.
 * These hold numbered ports and named trunks, each split into tagged and untagged. The add, remove
 * and check methods each work on one set, while the text and WithTrunk getters merge a numbered
 * set with its trunk set. Every set is a TreeSet, so iteration is ascending, which the range text
 * relies on.
 */
package my.data;

import java.util.Set;
import java.util.TreeSet;

public class VLAN {

    private final boolean isManagement;
    private int id;
    private String name;

    private final Set<Integer> taggedSet;
    private final Set<Integer> unTaggedSet;

    private final Set<String> trunkTaggedSet;
    private final Set<String> trunkUnTaggedSet;

    /**
     * Copies every set into a new TreeSet, so the copy and the source change independently.
     */
    public VLAN( VLAN vlan )
    {
        this.isManagement = vlan.isManagement;
        this.id = vlan.id;
        this.name = vlan.name;
        this.taggedSet = new TreeSet<>(vlan.taggedSet);
        this.unTaggedSet = new TreeSet<>(vlan.unTaggedSet) ;
        this.trunkTaggedSet = new TreeSet<>(vlan.trunkTaggedSet) ;
        this.trunkUnTaggedSet = new TreeSet<>(vlan.trunkUnTaggedSet);
    }

    /**
     * name is not a parameter and stays null until setName. Each set argument is copied into a new
     * TreeSet and must be non-null.
     */
    public VLAN(final boolean isMgmt,int id, Set<Integer > tagged, Set<Integer > utagged, Set<String> trunkTagged, Set<String> trunkUTagged)
    {
        this.isManagement = isMgmt;
        this.id = id ;
        this.taggedSet = new TreeSet<>(tagged) ;
        this.unTaggedSet = new TreeSet<>(utagged) ;
        this.trunkTaggedSet = new TreeSet<>(trunkTagged) ;
        this.trunkUnTaggedSet = new TreeSet<>(trunkUTagged);
    }

    // Builds text like "1-3, 5, 7-9" from the sorted numbers
    private String convertListToString(Set<Integer> setInt)
    {
        // An empty set gives an empty string. Otherwise values are walked in ascending order, with
        // start holding the previous value (0 before the first). A range end is written only when
        // a gap, or the end of the set, closes a run longer than one value.
        if(  setInt.size() <= 0)
        {
            return  "";
        }
        StringBuilder str = new StringBuilder();
        int start = 0;
        for (int value : setInt)
        {
            if (start != 0)
            {
                // A gap closes the run that ended at start. For {1, 2, 3, 5}, reaching 5 with
                // start 3 finds that the last piece "1" differs from "3", so "-3" is appended,
                // then ", 5".
                if (value - start > 1)
                {
                    // checker is the text after the last separator, the first value of the current
                    // run; when it equals start the run has one value and no range is written.
                    String checker = str.toString();
                    if (checker.contains(", "))
                        checker = checker.substring(checker.lastIndexOf(", ") + 2);
                    if (checker.equals(String.valueOf(start)) == false)
                    {
                        str.append("-");
                        str.append(start);
                    }
                    str.append(", ");
                    str.append(value);
                }
            } else
                str.append(value);

            start = value;
        }
        // Closes the final run the same way. For {7, 8, 9} the piece is "7" and start is 9, giving
        // "7-9", while for {4} nothing is added.
        String checker = str.toString();
        if (checker.contains(", "))
            checker = checker.substring(checker.lastIndexOf(", ")+2);
        if( checker.equals(String.valueOf(start)) ==  false )
        {
            str.append("-");
            str.append(start);
        }
        return  str.toString();
    }

    public void addTagged(int id)
    {
        this.taggedSet.add(id);
    }
    public void addTagged(String trunk)
    {
        this.trunkTaggedSet.add(trunk);
    }
    public void addUnTagged(int id)
    {
        this.unTaggedSet.add(id);
    }

    public void addUnTagged(String trunk)
    {
        this.trunkUnTaggedSet.add(trunk);
    }

    public boolean checkPortInTaggedSet(int port)
    {
        return taggedSet.contains(port);
    }

    public boolean checkPortInTrunkTaggedSet(String port)
    {
        return trunkTaggedSet.contains(port);
    }

    public boolean checkPortInTrunkUntaggedSet(String port)
    {
        return trunkUnTaggedSet.contains(port);
    }

    public boolean checkPortInUntaggedSet(int port)
    {
        return unTaggedSet.contains(port);
    }

    public int getId()
    {
        return this.id;
    }

    public String getName()
    {
        return this.name;
    }

    /**
     * Numbered ports come first as ranges, then each trunk name in sorted order, separated by ",
     * ". For example, {1, 2} with trunk "T1" gives "1-2, T1".
     */
    public String getTaggedText()
    {
        StringBuilder resultTagged = new StringBuilder(convertListToString(taggedSet));
        if( trunkTaggedSet.size() > 0 )
        {
            if( resultTagged.toString().isEmpty() )
                resultTagged.setLength(0);

            for( String t: trunkTaggedSet )
            {
                // The separator is added only when text precedes it, so trunks alone produce no
                // leading comma.
                if( resultTagged.length() > 0)
                    resultTagged.append(", ");

                resultTagged.append(t);
            }
        }
        return resultTagged.toString();
    }

    public Set<String> getTaggedWithTrunk()
    {
        // Numbers become strings in one TreeSet with the trunk names, so the order is by text and
        // "10" sorts before "2".
        Set<String> taggedsWithTrunk = new TreeSet<>();
        for( Integer value : taggedSet)
        {
            taggedsWithTrunk.add(String.valueOf(value));
        }
        taggedsWithTrunk.addAll(trunkTaggedSet);
        return taggedsWithTrunk;
    }

    public Set<Integer> getTaggedWithoutTrunk()
    {
        // Returns the internal set itself, so changes made by the caller change this VLAN.
        return taggedSet;
    }

    public String getUnTaggedText()
    {
        StringBuilder resultUnTagged = new StringBuilder(convertListToString(unTaggedSet));
        if( trunkUnTaggedSet.size() > 0 )
        {
            if( resultUnTagged.toString().isEmpty() )
                resultUnTagged.setLength(0);

            for( String t: trunkUnTaggedSet )
            {
                if( resultUnTagged.length() > 0)
                    resultUnTagged.append(", ");

                resultUnTagged.append(t);
            }
        }
        return resultUnTagged.toString();
    }

    public Set<String> getUnTaggedWithTrunk()
    {
        Set<String> unTaggedsWithTrunk = new TreeSet<>();
        for( Integer value : unTaggedSet)
        {
            unTaggedsWithTrunk.add(String.valueOf(value));
        }
        unTaggedsWithTrunk.addAll(trunkUnTaggedSet);
        return unTaggedsWithTrunk;
    }

    public Set<Integer> getUnTaggedWithoutTrunk()
    {
        // Like getTaggedWithoutTrunk, returns the internal set rather than a copy.
        return unTaggedSet;
    }

    public boolean isManagement()
    {
        return this.isManagement ;
    }

    public void removeTagged(int id)
    {
        this.taggedSet.remove(id);
    }
    public void removeTagged(String trunk)
    {
        this.trunkTaggedSet.remove(trunk);
    }

    public void removeUnTagged(int id)
    {
        this.unTaggedSet.remove(id);
    }
    public void removeUnTagged(String trunk)
    {
        this.trunkUnTaggedSet.remove(trunk);
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

}
