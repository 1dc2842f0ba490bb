/*
 * Splits a file into numbered pieces, or joins such pieces back together, depending on whether the
 * given name contains "_pm". Splitting reads up to the piece size in characters at a time and
 * writes each block to name_pmNNN. Joining reads name_pm000, name_pm001 and so on, in order, into
 * one file. ISO-8859-1 maps each byte to one char, so byte content passes through unchanged.
 */
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

class pm
{
   static public void main(String args[])
   {
       // j_max is the piece size in chars. Joining must use the same size as splitting, because it
       // stops at the first piece shorter than j_max.
       int j=0,j_max=1450000;
       InputStreamReader source;
       OutputStreamWriter target;
       String fl="",flt="",last="_pm",head="";
       System.out.println("Peace Meal : v1.02");
       if(args.length<1||args.length>2)
        { System.out.println(" tension - pm <filename>     [< file size>]");
          System.out.println(" relax   - pm <filename>_pm [< file size>]");
          System.exit(0);
        }
       if(args.length==2)
        { j_max=(Integer.parseInt(args[1]));
        }
       char b[]=new char[j_max+1];
       fl=args[0];
       // The match ignores case, and the text before "_pm" becomes the base name for joining.
       j=fl.toLowerCase().indexOf(last);
       if(j==-1) // tension
        {
         System.out.println("Tensioning : "+fl);
         try
           {
            source= new FileReader(fl,StandardCharsets.ISO_8859_1);
            int i=0;
            j=source.read(b,0,j_max);
            while(j!=-1)
             {
              // Adding 1000 and dropping the first digit pads the index to three digits, e.g. i=7
              // gives "1007", then "007".
              flt=fl+last+String.valueOf(1000+i).substring(1);
              System.out.println("Write      : "+flt+" of "+j);
              try
                {
                 target= new FileWriter(flt,StandardCharsets.ISO_8859_1);
                 try
                   {
                    target.write(b,0,j);
                   }
                 catch (IOException iomec) {System.out.println("On write - "+iomec);}
                 target.close();
                }
              catch (IOException iometc) {System.out.println("On open target - "+iometc);}
              // read returns -1 at end of file, which ends the loop.
              j=source.read(b,0,j_max);i++;
             }
            source.close();
           }
         catch (IOException iomesc) {System.out.println("On open source - "+iomesc);}
        }
        else
        {
         head=fl.substring(0,j);
         // The output name is the base name with a leading underscore, so a file already named
         // with the base name is not overwritten.
         flt="_"+head;
         System.out.println("Relaxing   : "+flt);
         int i=0;
         // Setting j to j_max first makes the loop run at least once.
         j=j_max;
         try
           {
            target= new FileWriter(flt,StandardCharsets.ISO_8859_1);
            try
              {
               // A read shorter than j_max marks the last piece.
               while(j==j_max)
                { flt=head+last+String.valueOf(1000+i).substring(1);
                  source=new FileReader(flt,StandardCharsets.ISO_8859_1);
                  try
                    {
                      j=source.read(b,0,j_max);
                      System.out.println("Read       : "+flt+" of "+j);
                      target.write(b,0,j);
                    }
                  catch (IOException iomer) {System.out.println("On read - "+iomer);}
                  source.close();i++;
                }
               } catch (IOException iomesr) {System.out.println("On open source - "+iomesr);}
            target.close();
           }
         catch (IOException iometr) {System.out.println("On open target - "+iometr);}
        }
    }
}
