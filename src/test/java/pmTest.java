/*
 * Runs the pm program as a child process against files in a temporary folder and checks its
 * printed output and the files it leaves there. One test splits random data into pieces and joins
 * them back, comparing bytes. The other checks the usage text and the error shown for a missing
 * file.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class pmTest
{
   @Rule public TemporaryFolder dir=new TemporaryFolder();

   /**
    * The child JVM reuses this test's class path and uses the temporary folder as working
    * directory, so relative names resolve there. Its stderr is merged into the returned text.
    */
   String run(String... args) throws Exception
   {
       String java=new File(System.getProperty("java.home"),"bin/java").getPath();
       String cmd[]={java,"-Dfile.encoding=UTF-8","-cp",System.getProperty("java.class.path"),"pm"};
       String all[]=new String[cmd.length+args.length];
       System.arraycopy(cmd,0,all,0,cmd.length);
       System.arraycopy(args,0,all,cmd.length,args.length);
       Process p=new ProcessBuilder(all).directory(dir.getRoot()).redirectErrorStream(true).start();
       // Output is read fully before waitFor, so a filled pipe cannot stall the child.
       String out=new String(p.getInputStream().readAllBytes());
       p.waitFor();
       return out;
   }

   @Test
   public void tensionThenRelaxGivesTheFileBack() throws Exception
   {
       // 2500 bytes split at 1000 gives pieces of 1000, 1000 and 500, so piece 002 holds the
       // remainder.
       byte data[]=new byte[2500];
       new Random(7).nextBytes(data);
       Files.write(new File(dir.getRoot(),"Data.bin").toPath(),data);
       String out=run("Data.bin","1000");
       assertTrue(out,out.contains("Write      : Data.bin_pm002 of 500"));
       assertEquals(1000,new File(dir.getRoot(),"Data.bin_pm000").length());
       out=run("Data.bin_pm","1000");
       assertTrue(out,out.contains("Read       : Data.bin_pm002 of 500"));
       assertArrayEquals(data,Files.readAllBytes(new File(dir.getRoot(),"_Data.bin").toPath()));
   }

   @Test
   public void usageAndMissingFile() throws Exception
   {
       String out=run();
       assertTrue(out,out.contains(" tension - pm <filename>"));
       assertTrue(out,out.contains(" relax   - pm <filename>_pm"));
       // Three arguments must print exactly the same text as none.
       assertEquals(out,run("a","1","2"));
       out=run("missing.txt");
       assertTrue(out,out.contains("On open source - "));
   }
}
