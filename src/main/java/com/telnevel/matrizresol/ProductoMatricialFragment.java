/*
 * Lets the user pick the sizes for a matrix product: rows of A, one shared count that is both the
 * columns of A and the rows of B, and the columns of B. It then opens a screen built for that
 * exact shape. Each of three spinners writes a number from 0 to 4 into a field of the fragment and
 * shows it in a label. The button's click handler reads those three fields and either shows
 * warning toasts or opens the navigation destination named by the three numbers. All fields start
 * at 0, so each spinner must be set before the button can navigate.
 */
package com.telnevel.matrizresol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

public class ProductoMatricialFragment extends Fragment {
    /**
     * Chosen sizes, each from 0 to 4, where 0 means the dash entry is still selected.
     * numColumnaYFila is one value because the columns of the left matrix and the rows of the
     * right matrix must be equal for the product, so one spinner sets both. Only the spinner
     * listeners write these fields, and only the button handler reads them.
     */
    private int numFila=0,numColumnaYFila=0,numColumna=0;

    /**
     * Inflates the layout without attaching it to the container (false), which leaves attaching to
     * the fragment framework. onViewCreated then looks up its widgets in the returned view.
     */
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_producto_matricial, container, false);
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every widget is looked up in the inflated view, so each id must exist in
        // fragment_producto_matricial. Otherwise the local is null and the later setAdapter,
        // setText or setOnClickListener call throws a NullPointerException.
        Button bt_cargar=view.findViewById(R.id.bt_cargar);
        Spinner sp_filas=view.findViewById(R.id.sp_filas);
        Spinner sp_columnasYfilas=view.findViewById(R.id.sp_columnasYfilas);
        Spinner sp_columnas=view.findViewById(R.id.sp_columnas);

        // Together the three labels show the chosen product shape. For rows 2, shared 3 and
        // columns 4 they read "[2", "3]*[3" and "4]", that is, A is 2x3 and B is 3x4.
        TextView txt_valorIzq=view.findViewById(R.id.txt_valorIzqA);
        TextView txt_valorMid=view.findViewById(R.id.txt_valorMid);
        TextView txt_valorDer=view.findViewById(R.id.txt_valorDerB);



        // Each list holds a dash at index 0 and then the sizes. A spinner position therefore
        // equals the size it stands for (position 3 is "3"), and position 0 means no size. The
        // listeners below depend on this order.
        String[] listado_filas={"-","1","2","3","4"},listado_columnasYFilas={"-","1","2","3","4"},listado_columnas={"-","1","2","3","4"};
        // Each spinner gets its own adapter over its own array, using the spinners_item row
        // layout.
        ArrayAdapter<String> adapter_filas=new ArrayAdapter<>(view.getContext(), R.layout.spinners_item,listado_filas);
        ArrayAdapter<String> adapter_columnasYFilas=new ArrayAdapter<>(view.getContext(), R.layout.spinners_item,listado_columnasYFilas);
        ArrayAdapter<String> adapter_columnas=new ArrayAdapter<>(view.getContext(), R.layout.spinners_item,listado_columnas);

        sp_filas.setAdapter(adapter_filas);
        sp_columnasYfilas.setAdapter(adapter_columnasYFilas);
        sp_columnas.setAdapter(adapter_columnas);


        // Maps the selected position directly to numFila and to the left label. Position 0 sets
        // the field back to 0, so the button again reports the size as unselected.
        sp_filas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if(position==0){
                    txt_valorIzq.setText("[-");
                    numFila=0;
                }
                if(position==1) {
                    txt_valorIzq.setText("[1");
                    numFila=1;
                }
                if(position==2) {
                    txt_valorIzq.setText("[2");
                    numFila=2;
                }
                if(position==3) {
                    txt_valorIzq.setText("[3");
                    numFila=3;
                }
                if(position==4) {
                    txt_valorIzq.setText("[4");
                    numFila=4;
                }
            }

            // Left empty, so if the selection disappears, numFila keeps its last value.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The shared size is shown twice: once as the column count closing A and once as the row
        // count opening B, because the two must match for the product. Position 3 makes the label
        // read "3]*[3".
        sp_columnasYfilas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if(position==0){
                    txt_valorMid.setText("-]*[-");
                    numColumnaYFila=0;
                }
                if(position==1) {
                    txt_valorMid.setText("1]*[1");
                    numColumnaYFila=1;
                }
                if(position==2) {
                    txt_valorMid.setText("2]*[2");
                    numColumnaYFila=2;
                }
                if(position==3) {
                    txt_valorMid.setText("3]*[3");
                    numColumnaYFila=3;
                }
                if(position==4) {
                    txt_valorMid.setText("4]*[4");
                    numColumnaYFila=4;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Sets the column count of B and closes the label with a bracket. For example, position 4
        // shows "4]".
        sp_columnas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if(position==0){
                    txt_valorDer.setText("-]");
                    numColumna=0;
                }
                if(position==1) {
                    txt_valorDer.setText("1]");
                    numColumna=1;
                }
                if(position==2) {
                    txt_valorDer.setText("2]");
                    numColumna=2;
                }
                if(position==3) {
                    txt_valorDer.setText("3]");
                    numColumna=3;
                }
                if(position==4) {
                    txt_valorDer.setText("4]");
                    numColumna=4;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        // Reads the three stored sizes at click time, so only the latest choice on each spinner
        // counts. The checks are separate ifs, not an else chain. Still, no warning condition
        // overlaps any navigation condition, and no two navigation conditions overlap. So a click
        // either shows warnings or opens exactly one destination, never both.
        bt_cargar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A size still at 0 blocks navigation because every navigation branch below needs
                // all three values between 1 and 4. The check does not return, so the 1x1 checks
                // that follow still run.
                if(numFila==0||numColumnaYFila==0||numColumna==0){
                    Toast.makeText(getActivity(),"Por favor, seleccione el tama\u00f1o de la matriz",Toast.LENGTH_LONG).show();
                }
                // Rejects an A of 1x1 (one row and one shared column). No navigation branch pairs
                // numFila 1 with numColumnaYFila 1.
                if(numFila==1&&numColumnaYFila==1){
                    Toast.makeText(getActivity(),"No puede seleccionar una matriz 1x1",Toast.LENGTH_LONG).show();
                }
                // Rejects a B of 1x1 (one shared row and one column). The branches with
                // numColumnaYFila 1 only go to column counts 2 to 4.
                if(numColumnaYFila==1&&numColumna==1){
                    Toast.makeText(getActivity(),"No puede seleccionar una matriz 1x1",Toast.LENGTH_LONG).show();
                }
                // Covers the case where A and B are both 1x1. The two checks above also match this
                // case, so each of the three shows its toast.
                if(numFila==1&&numColumnaYFila==1&&numColumna==1){
                    Toast.makeText(getActivity(),"No puede seleccionar una matriz 1x1",Toast.LENGTH_LONG).show();
                }
                // From here on, each branch matches one full combination. It opens the destination
                // whose id spells that combination as rows x shared x columns, so 1, 2, 4 opens
                // matrizABProducto1x2x4Fragment. With one row the shared size starts at 2, which
                // leaves 3 x 4 = 12 combinations.
                if(numFila==1&&numColumnaYFila==2&&numColumna==1){
                    // The clicked button is enough for findNavController, which searches up the
                    // view hierarchy for the hosting navigation controller. The target id must be
                    // reachable in the navigation graph, or navigate throws.
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto1x2x1Fragment);
                }
                if(numFila==1&&numColumnaYFila==2&&numColumna==2){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto1x2x2Fragment);
                }
                if(numFila==1&&numColumnaYFila==2&&numColumna==3){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto1x2x3Fragment);
                }
                if(numFila==1&&numColumnaYFila==2&&numColumna==4){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto1x2x4Fragment);
                }
                if(numFila==1&&numColumnaYFila==3&&numColumna==1){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto1x3x1Fragment);
                }
                if(numFila==1&&numColumnaYFila==3&&numColumna==2){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto1x3x2Fragment);
                }
                if(numFila==1&&numColumnaYFila==3&&numColumna==3){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto1x3x3Fragment);
                }
                if(numFila==1&&numColumnaYFila==3&&numColumna==4){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto1x3x4Fragment);
                }
                if(numFila==1&&numColumnaYFila==4&&numColumna==1){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto1x4x1Fragment);
                }
                if(numFila==1&&numColumnaYFila==4&&numColumna==2){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto1x4x2Fragment);
                }
                if(numFila==1&&numColumnaYFila==4&&numColumna==3){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto1x4x3Fragment);
                }
                if(numFila==1&&numColumnaYFila==4&&numColumna==4){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto1x4x4Fragment);
                }
                // For numFila 2 to 4, a shared size of 1 is allowed, but then the column count
                // starts at 2. That gives each of these row counts 3 + 12 = 15 branches, and 57
                // destinations in all together with the 12 above.
                if(numFila==2&&numColumnaYFila==1&&numColumna==2){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto2x1x2Fragment);
                }
                if(numFila==2&&numColumnaYFila==1&&numColumna==3){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto2x1x3Fragment);
                }
                if(numFila==2&&numColumnaYFila==1&&numColumna==4){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto2x1x4Fragment);
                }
                if(numFila==2&&numColumnaYFila==2&&numColumna==1){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto2x2x1Fragment);
                }
                if(numFila==2&&numColumnaYFila==2&&numColumna==2){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto2x2x2Fragment);
                }
                if(numFila==2&&numColumnaYFila==2&&numColumna==3){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto2x2x3Fragment);
                }
                if(numFila==2&&numColumnaYFila==2&&numColumna==4){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto2x2x4Fragment);
                }
                if(numFila==2&&numColumnaYFila==3&&numColumna==1){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto2x3x1Fragment);
                }
                if(numFila==2&&numColumnaYFila==3&&numColumna==2){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto2x3x2Fragment);
                }
                if(numFila==2&&numColumnaYFila==3&&numColumna==3){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto2x3x3Fragment);
                }
                if(numFila==2&&numColumnaYFila==3&&numColumna==4){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto2x3x4Fragment);
                }
                if(numFila==2&&numColumnaYFila==4&&numColumna==1){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto2x4x1Fragment);
                }
                if(numFila==2&&numColumnaYFila==4&&numColumna==2){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto2x4x2Fragment);
                }
                if(numFila==2&&numColumnaYFila==4&&numColumna==3){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto2x4x3Fragment);
                }
                if(numFila==2&&numColumnaYFila==4&&numColumna==4){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto2x4x4Fragment);
                }
                // Three rows follow the same pattern as two rows: shared 1 pairs with columns 2 to
                // 4, and shared 2 to 4 pairs with every column count.
                if(numFila==3&&numColumnaYFila==1&&numColumna==2){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto3x1x2Fragment);
                }
                if(numFila==3&&numColumnaYFila==1&&numColumna==3){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto3x1x3Fragment);
                }
                if(numFila==3&&numColumnaYFila==1&&numColumna==4){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto3x1x4Fragment);
                }
                if(numFila==3&&numColumnaYFila==2&&numColumna==1){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto3x2x1Fragment);
                }
                if(numFila==3&&numColumnaYFila==2&&numColumna==2){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto3x2x2Fragment);
                }
                if(numFila==3&&numColumnaYFila==2&&numColumna==3){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto3x2x3Fragment);
                }
                if(numFila==3&&numColumnaYFila==2&&numColumna==4){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto3x2x4Fragment);
                }
                if(numFila==3&&numColumnaYFila==3&&numColumna==1){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto3x3x1Fragment);
                }
                if(numFila==3&&numColumnaYFila==3&&numColumna==2){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto3x3x2Fragment);
                }
                if(numFila==3&&numColumnaYFila==3&&numColumna==3){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto3x3x3Fragment);
                }
                if(numFila==3&&numColumnaYFila==3&&numColumna==4){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto3x3x4Fragment);
                }
                if(numFila==3&&numColumnaYFila==4&&numColumna==1){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto3x4x1Fragment);
                }
                if(numFila==3&&numColumnaYFila==4&&numColumna==2){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto3x4x2Fragment);
                }
                if(numFila==3&&numColumnaYFila==4&&numColumna==3){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto3x4x3Fragment);
                }
                if(numFila==3&&numColumnaYFila==4&&numColumna==4){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto3x4x4Fragment);
                }
                // Four rows repeat that same split: shared 1 with columns 2 to 4 only, then every
                // column count for shared sizes 2, 3 and 4.
                if(numFila==4&&numColumnaYFila==1&&numColumna==2){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto4x1x2Fragment);
                }
                if(numFila==4&&numColumnaYFila==1&&numColumna==3){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto4x1x3Fragment);
                }
                if(numFila==4&&numColumnaYFila==1&&numColumna==4){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto4x1x4Fragment);
                }
                if(numFila==4&&numColumnaYFila==2&&numColumna==1){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto4x2x1Fragment);
                }
                if(numFila==4&&numColumnaYFila==2&&numColumna==2){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto4x2x2Fragment);
                }
                if(numFila==4&&numColumnaYFila==2&&numColumna==3){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto4x2x3Fragment);
                }
                if(numFila==4&&numColumnaYFila==2&&numColumna==4){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto4x2x4Fragment);
                }
                if(numFila==4&&numColumnaYFila==3&&numColumna==1){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto4x3x1Fragment);
                }
                if(numFila==4&&numColumnaYFila==3&&numColumna==2){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto4x3x2Fragment);
                }
                if(numFila==4&&numColumnaYFila==3&&numColumna==3){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto4x3x3Fragment);
                }
                if(numFila==4&&numColumnaYFila==3&&numColumna==4){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto4x3x4Fragment);
                }
                if(numFila==4&&numColumnaYFila==4&&numColumna==1){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto4x4x1Fragment);
                }
                if(numFila==4&&numColumnaYFila==4&&numColumna==2){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto4x4x2Fragment);
                }
                if(numFila==4&&numColumnaYFila==4&&numColumna==3){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto4x4x3Fragment);
                }
                // This is the largest case, 4x4 times 4x4. No branch goes beyond 4, which matches
                // the spinner lists; a larger size would need a new list entry, a new branch here
                // and a new destination in the graph.
                if(numFila==4&&numColumnaYFila==4&&numColumna==4){
                    Navigation.findNavController(view).navigate(R.id.matrizABProducto4x4x4Fragment);
                }

            }
        });

    }
}
